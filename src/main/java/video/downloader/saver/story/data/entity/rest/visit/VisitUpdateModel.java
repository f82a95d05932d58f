package video.downloader.saver.story.data.entity.rest.visit;

/**
 * Gson shape of the "update" entry of VisitAnswerModel. No code reads its members, so it maps no
 * keys; the entry is only carried.
 */
@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class VisitUpdateModel {
}
