/*
 * Shows a fixed two-level checklist built in init: each outer row carries a checkbox and a nested
 * list of child rows with their own checkboxes. Checking or unchecking a parent pushes that state
 * to all its children. Each child change posts a check that sets the parent when every child is
 * checked and clears it when any child is not. The syncingParent flag keeps the parent from
 * cascading its uncheck back down while that check runs. Three tab layouts sit below the list, and
 * only the second opens DeviceParameters.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import elevator.lyl.com.elevator.FullListView.NestFullListView;
import elevator.lyl.com.elevator.FullListView.NestFullListViewAdapter;
import elevator.lyl.com.elevator.FullListView.NestFullViewHolder;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.Book;
import elevator.lyl.com.elevator.bean.Student;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ElevatorEquimentActivity1 extends Activity {
    private static final String TAG="zxt/FullListView";

    private ListView listView;
    private ImageButton imageButton;
    private NestFullListView nestFullListView;
    private List<String> stringList = new ArrayList<String>();
    /**
     * The three tab layouts, icons and labels, filled by init; setListener walks linearLayouts and
     * needs them set first.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[3];
    private ImageButton[] imageButtons = new ImageButton[3];
    private TextView[] textViews = new TextView[3];
    /**
     * Replaced with a new Handler on every child change, then used once to defer the parent check.
     */
    private Handler handler;
    private CheckBox checkBoxall;
    private List<View> parentview=new ArrayList<View>()  ;
    private List<Student> studentList = new ArrayList<Student>();
    private List<View>parentView=new ArrayList<View>();
    /**
     * True only while a child check unchecks its parent. setChecked runs the parent listener
     * synchronously, so the flag is seen there and then cleared.
     */
    private boolean syncingParent;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elevator_equipment);



        // studentList must be filled before it is given to the adapter below.
        init();
        nestFullListView=(NestFullListView)findViewById(R.id.cstFullShowListView);
        nestFullListView.setAdapter(new NestFullListViewAdapter<Student>(R.layout.elevator_equipment_listviewlayout,studentList) {
            @Override
            public void onBind(int position, final Student student, NestFullViewHolder holder) {
                holder.setText(R.id.equipment_textview_1, student.getName());
                // One list per parent row, filled as the nested adapter binds that parent's
                // children. Both the parent and child listeners read it.
                final List<View> childviewlist = new ArrayList<View>();
                View convertView = holder.getConvertView();
                parentView.add(convertView);
                final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.equipment_radiobutton_1);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // A parent unchecked because one of its children was unchecked leaves the
                        // other children as they are.
                        if (syncingParent) {
                            // Example: a parent with two checked children. Unchecking child 1
                            // unchecks the parent under the flag, and this early return keeps
                            // child 2 checked.
                            return;
                        }
                        for (View view : childviewlist) {
                            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.equipment_radiobutton_2);
                            // Only boxes whose state differs are changed, and each change fires
                            // that child's listener, which schedules its own parent check.
                            if (checkBox.isChecked() != isChecked) {
                                checkBox.setChecked(isChecked);
                            }
                        }
                    }
                });
                NestFullListView cstFullShowListView2 = (NestFullListView) holder.getView(R.id.cstFullShowListView2);
                cstFullShowListView2.setAdapter(new NestFullListViewAdapter<Book>(R.layout.elevator_equipment_listviewlayout_listviewlayout, student.getBookList()) {
                    @Override
                    public void onBind(int pos, Book book, NestFullViewHolder holder) {
                        holder.setText(R.id.zhenghaotext, book.getNeme());
                        View convertView = holder.getConvertView();
                        // Registers the child row so the parent's cascade and the all-checked test
                        // can reach its checkbox.
                        childviewlist.add(convertView);
                        convertView.setTag(book);
                        Log.i("123", "子项的长度" + childviewlist.size());
                        CheckBox checkBox3 = (CheckBox) convertView.findViewById(R.id.equipment_radiobutton_2);

                        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                handler = new Handler();
                                // Posting defers the check until the current event finishes. A
                                // parent cascade therefore updates every sibling before any check
                                // reads their states.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LinkedList<Boolean> childselected = new LinkedList<>();
                                        for (View view : childviewlist) {
                                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.equipment_radiobutton_2);
                                            childselected.add(checkBox.isChecked());
                                        }
                                        // When every child is checked the parent is checked too.
                                        // Re-checking child 1 in the example above gives [true,
                                        // true], which sets the parent, and its cascade then finds
                                        // nothing to change. A parent with no bound children also
                                        // counts as all checked.
                                        if (!childselected.contains(false)) {
                                            if (checkBox.isChecked() == false) {
                                                checkBox.setChecked(true);
                                            }
                                        } else {
                                            if (checkBox.isChecked() == true) {
                                                // The flag stops the parent's listener from
                                                // unchecking the children that are still checked.
                                                syncingParent = true;
                                                checkBox.setChecked(false);
                                                syncingParent = false;
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        setListener();



    }
/**
 * Sets only the header checkbox; the rows are not changed here.
 */
public void checkAll(boolean b){
    checkBoxall.setChecked(b);
}

    /**
     * Builds five sample groups, the first with one Book and the others with two, then finds the
     * tab views and wires the back button.
     */
    public void init(){

        List<Book> mList = new ArrayList<Book>();
        mList.add(new Book("第一本"));
        Student student=new Student("东莞",mList);
        studentList.add(student);
         mList = new ArrayList<Book>();
        mList.add(new Book("第二本"));
        mList.add(new Book("第三本"));
        studentList.add(new Student("东莞" ,mList ));
         mList = new ArrayList<Book>();
        mList.add(new Book("第四本"));
        mList.add(new Book("第五本"));
        studentList.add(new Student("东莞" ,mList ));
         mList = new ArrayList<Book>();
        mList.add(new Book("第六本"));
        mList.add(new Book("第七本"));
        studentList.add(new Student("东莞" ,mList ));
         mList = new ArrayList<Book>();
        mList.add(new Book("第八本"));
        mList.add(new Book("第九本"));
        studentList.add(new Student("东莞" ,mList ));
        imageButtons[0] = (ImageButton) findViewById(R.id.id_tab_user_img1);
        imageButtons[1] = (ImageButton) findViewById(R.id.id_tab_user_img2);
        imageButtons[2] = (ImageButton) findViewById(R.id.id_tab_user_img3);
        checkBoxall=(CheckBox)findViewById(R.id.elevator_equipment_checkall);
        textViews[0] = (TextView) findViewById(R.id.id_tab_user_text1);
        textViews[1] = (TextView) findViewById(R.id.id_tab_user_text2);
        textViews[2] = (TextView) findViewById(R.id.id_tab_user_text3);

        linearLayouts[0] = (LinearLayout) findViewById(R.id.linearLayout_1);
        linearLayouts[1] = (LinearLayout) findViewById(R.id.linearLayout_2);
        linearLayouts[2] = (LinearLayout) findViewById(R.id.linearLayout_3);

        imageButton=(ImageButton)findViewById(R.id.ElevatorEquipmentActivity_isback);
        imageButton.setOnClickListener(onClickListener);
    }


    //为三个选项卡绑定点击监听
    private void setListener() {
        MyListener myListener = new MyListener();
        // Every layout needs to be found in init, or this loop throws a NullPointerException.
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setOnClickListener(myListener);
        }
    }

    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the second tab reacts; clicks on the other two do nothing.
                case R.id.linearLayout_2:
                    Intent intent =new Intent(ElevatorEquimentActivity1.this,DeviceParameters.class);
                    startActivity(intent);
                    break;
            }
        }

    }








}
