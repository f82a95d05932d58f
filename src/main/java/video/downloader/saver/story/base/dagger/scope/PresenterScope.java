/*
 * Defines a Dagger scope annotation, retained in class files but not visible at runtime.
 */
package video.downloader.saver.story.base.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.CLASS)
public @interface PresenterScope {
}
