/*
 * Dialog fragment that inflates tasking_dialog into a transparent-background window spanning the
 * full width and wrapping its content's height, and gives its list_recycler a vertical
 * LinearLayoutManager.
 */
package elevator.lyl.com.elevator.custom;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import elevator.lyl.com.elevator.R;

public class TaskingDialogFragment  extends DialogFragment {

    Context context;
    View view;
    RecyclerView recyclerView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate so it is ready before onCreateView builds the layout manager with
        // it.
        context=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is only non-null when the fragment is shown as a dialog, so embedding it as a
        // plain fragment would fail here.
        Window window=getDialog().getWindow();
         view=inflater.inflate(R.layout.tasking_dialog,container,false);
        // Layout and background are set on the dialog window here; showing the dialog resets the
        // layout, so onStart sets it again.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView=(RecyclerView) view.findViewById(R.id.list_recycler);
        // A vertical list by default; the context must be set by onCreate first.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
