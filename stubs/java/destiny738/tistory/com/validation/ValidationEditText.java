// Stand-in for the ValidationEditText widget (destiny738.tistory.com, not served by any registry): an EditText that checks itself.
package destiny738.tistory.com.validation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText with an optional "must not be empty" message (attr vetEmptyMessage) and an optional
 * regular expression (attr vetRegex, with the message vetRegexMessage). Errors show through
 * TextView.setError.
 */
public class ValidationEditText extends EditText {
    private String emptyMessage;
    private String regex;
    private String regexMessage;

    public ValidationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        emptyMessage = readString(context, attrs, "vetEmptyMessage");
        regex = readString(context, attrs, "vetRegex");
        regexMessage = readString(context, attrs, "vetRegexMessage");
    }

    private static String readString(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0 || attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { id });
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    /** Checks emptiness and the pattern; shows the matching error and returns false on failure. */
    public boolean validate() {
        String text = getText().toString().trim();
        if (emptyMessage != null && text.length() == 0) {
            showError(emptyMessage);
            requestFocus();
            return false;
        }
        if (text.length() != 0 && !matchesRegex()) {
            showError(regexMessage != null ? regexMessage : "格式不正确");
            requestFocus();
            return false;
        }
        clearError();
        return true;
    }

    /** True when the trimmed text matches the pattern (or no pattern is set). */
    public boolean matchesRegex() {
        return regex == null || getText().toString().trim().matches(regex);
    }

    public void showError(String message) {
        setError(message);
    }

    public void clearError() {
        setError(null);
    }
}
