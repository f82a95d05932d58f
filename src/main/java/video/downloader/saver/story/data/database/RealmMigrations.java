/*
 * Declares Realm schema version 0 and a migration that fetches the schema without changing it.
 */
package video.downloader.saver.story.data.database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class RealmMigrations implements RealmMigration {
    public static final int CURRENT_VERSION = Version.LEGACY;

    @Override
    public void migrate(final DynamicRealm realm, final long oldVersion, final long newVersion) {
        realm.getSchema();
    }

    private static final class Version {
        static final int LEGACY = 0;
    }
}
