/*
 * Builds one single-line EditText inside this layout and wires two listeners to it. A TextWatcher
 * reports each finished text change, and an editor action listener handles the keyboard's search
 * key. Both forward to the one SearchViewListener given through setSearchViewListener and do
 * nothing while it is null.
 */
package elevator.lyl.com.elevator.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search box: each change of its text is reported for suggestions, an emptied box as blank, and
 * the keyboard's search action as a search.
 */
public class SearchView extends LinearLayout {
    private SearchViewListener listener;

    /**
     * Only the XML constructor exists; the EditText is created here in code rather than inflated.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final EditText edit = new EditText(context);
        // A single line makes the Enter key raise the editor action instead of inserting a line
        // break.
        edit.setSingleLine(true);
        edit.setHint("搜索");
        // Shows a search key on the keyboard; pressing it arrives below as IME_ACTION_SEARCH.
        edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is looked up on each change, so it may be set after construction;
                // changes made before that go unreported.
                if (listener == null) {
                    return;
                }
                // Typing "ab" and then deleting both letters reports "a", "ab", "a" and then
                // blank. Text set from code is reported the same way.
                if (s.length() == 0) {
                    listener.onEditTextBlank();
                } else {
                    listener.onRefreshAutoComplete(s.toString());
                }
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    listener.onSearch(v.getText().toString());
                    // Returning true consumes the action; for any other action, or with no
                    // listener, false leaves it to the default handling. The searched text may be
                    // empty.
                    return true;
                }
                return false;
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch(String text);

        void onEditTextBlank();
    }
}
