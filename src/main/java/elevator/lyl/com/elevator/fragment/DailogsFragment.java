/*
 * Dialog that lists the strings passed under the "param" argument, one per row, in a ListView
 * added to an inflated layout inside an AlertDialog. The positive button reports back to the host
 * activity through ResultListener; the negative button only dismisses the dialog.
 */
package elevator.lyl.com.elevator.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import elevator.lyl.com.elevator.R;

import java.util.ArrayList;

public class DailogsFragment extends DialogFragment {
    private LayoutInflater layoutInflater;
    private View alView;
    private ListView listView;
    private ArrayList<String> stringList = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set, as newInstance does, before the dialog is created.
        stringList = getArguments().getStringArrayList("param");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        layoutInflater = getActivity().getLayoutInflater();
        alView = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue_dialogfragment, null);
        // Each row shows one string from the list in the platform's simple one-line layout.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_expandable_list_item_1, stringList);
        // The layout holds no list, so one is added to it.
        listView = new ListView(getContext());
        ((ViewGroup) alView).addView(listView);
        listView.setAdapter(arrayAdapter);
        alertDialogBuilder.setView(alView)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    // The host activity must implement ResultListener, or this cast throws
                    // ClassCastException.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ((ResultListener) getActivity()).onResultComplete("aaa", "aaa");
                    }
                })
                .setNegativeButton("Cancel", null);
        return alertDialogBuilder.create();
    }

    /**
     * Callback the host activity implements to receive the positive-button result.
     */
    public interface ResultListener {
        void onResultComplete(String fileName, String fileDesc);
    }

    /**
     * Called on an existing instance, it returns a separate new fragment whose arguments carry the
     * list under "param".
     */
    public DailogsFragment newInstance(ArrayList<String> arrayList) {
        DailogsFragment fragment = new DailogsFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("param", arrayList);
        fragment.setArguments(args);
        return fragment;
    }
}
