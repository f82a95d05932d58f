/* Stand-in for databinding-adapters' TextViewBindingAdapter (the library is not served): only what the app calls. */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/** The android:text adapter of generated bindings. */
public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {}

    /** Sets the text only when its characters differ (null counts as empty). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
