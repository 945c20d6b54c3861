/*
 * Serves as the base RecyclerView adapter over a flat list of RecordInfo, where an id 1 entry is a
 * title and the consecutive id 2 entries after it are its children. Subclasses bind rows and
 * attach the listeners built here. Those listeners flip the entries' conceal and click flags in
 * the shared list, then call notifyItemChanged for each touched row so it rebinds. A title's group
 * is found by scanning from the title's position until the first entry whose id is not 2.
 */
package elevator.lyl.com.elevator.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.List;

public abstract class BaseAdapter extends RecyclerView.Adapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The constructor stores a raw List here, so every element must really be a RecordInfo or the
     * get calls below throw ClassCastException.
     */
    protected List<RecordInfo> list;
    protected MyOnClickListener myOnClickListener;

    protected BaseAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setClick(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * 切换紧随其后的子项（id为2）的隐藏状态
     */
    protected View.OnClickListener click(final RecordInfo info, final int position) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                for (int i = position + 1; i < list.size(); i++) {
                    if (list.get(i).getId() == 2 && list.get(i).isConceal() == false) {
                        list.get(i).setConceal(true);
                        notifyItemChanged(i);
                    } else if (list.get(i).getId() == 2) {
                        list.get(i).setConceal(false);
                        notifyItemChanged(i);
                    } else {
                        break;
                    }
                    if (i == list.size() - 1) {
                        break;
                    }
                }
            }
        };
    }

    /**
     * 直接传入VIew修改VIew的长宽
     */
    protected void setParams(RecordInfo info, View view) {
        // A concealed row gets 0 x 0 layout params as well as GONE, so RecyclerView keeps no space
        // for it. An unconcealed row goes back to full width and wrap-content height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (info.isConceal() == true) {
            layoutParams.height = 0;
            layoutParams.width = 0;
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * 修改拐角线
     */
    protected void setWire(int position, int id, TextView textView) {
        if (position == list.size() - 1 && id == 2) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            textView.setLayoutParams(layoutParams);
        } else {
            if (list.get(position + 1).getId() == 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                textView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.setMargins(15, 0, 15, 0);
                textView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 实现Title联动
     */
    protected View.OnClickListener titleLinkage(final RecordInfo info, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //将id为1的 RecordInfo的isClick值互相取反
                if (info.getId() == 1) {
                    // bool holds the title's new click state, which every child below is set to.
                    boolean bool = false;
                    if (info.isClick() == false) {
                        info.setClick(true);
                        bool = true;
                    } else {
                        info.setClick(false);
                    }
                    notifyItemChanged(position);
                    // For ids [1,2,2,1], flipping row 0 to true sets rows 1 and 2 to true, then
                    // stops at row 3.
                    for (int i = position + 1; i < list.size(); i++) {
                        RecordInfo info1 = list.get(i);
                        if (info1.getId() == 2) {
                            info1.setClick(bool);
                            notifyItemChanged(i);
                        } else {
                            break;
                        }
                        if (i == list.size() - 1) {
                            break;
                        }
                    }
                }
            }
        };
    }

    /**
     * Child得联动
     */
    protected View.OnClickListener childLinkage(final RecordInfo info, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //将id为2的 RecordInfo的isClick值取反，并同步所属Title的状态
                boolean bool = false;
                // The forward scan and the backward scan each set bool as soon as they meet an
                // unchecked sibling. The title is only found when the backward scan reaches it
                // without meeting one.
                if (info.getId() == 2) {
                    if (info.isClick() == false) {
                        info.setClick(true);
                        notifyItemChanged(position);
                        // Looks at later siblings until the next title, noting whether any sibling
                        // is still unchecked.
                        for (int i = position + 1; i < list.size(); i++) {
                            RecordInfo info1 = list.get(i);
                            if (info1.getId() == 2 && info1.isClick() == false) {
                                bool = true;
                                break;
                            } else if (info1.getId() == 1) {
                                break;
                            }
                        }
                        int index = -1;
                        // Walks back toward the title. If it meets an unchecked sibling first,
                        // index stays -1 and the title is left as it is. For [1,2(checked),2(this
                        // row)], it reaches row 0 with bool still false, so the title becomes
                        // checked.
                        for (int i = position - 1; i >= 0; i--) {
                            RecordInfo info1 = list.get(i);
                            if (info1.isClick() == false && info1.getId() == 2) {
                                bool = true;
                                break;
                            } else if (info1.getId() == 1) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            RecordInfo info1 = list.get(index);
                            if (bool == true) {
                                info1.setClick(false);
                            } else {
                                info1.setClick(true);
                            }
                            notifyItemChanged(index);
                        }
                    } else {
                        // Unclicking a child always unclicks its title. This row itself is also
                        // passed to notifyItemChanged, so it redraws at once.
                        info.setClick(false);
                        notifyItemChanged(position);
                        for (int i = position - 1; i >= 0; i--) {
                            RecordInfo info1 = list.get(i);
                            if (info1.getId() == 1) {
                                info1.setClick(false);
                                notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Passes the bound object to myOnClickListener on click. If no listener has been set through
     * setClick, the click does nothing.
     */
    public View.OnClickListener itemClick(final Object object) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myOnClickListener != null) {
                    myOnClickListener.itemClick(view, object);
                }
            }
        };
    }

    public void renovate() {
        notifyDataSetChanged();
    }

    /**
     * Only swaps the reference and does not notify. Call renovate afterwards to redraw.
     */
    public void setList(List<RecordInfo> list) {
        this.list = list;
    }

    public List<RecordInfo> getList() {
        return list;
    }

    /**
     * Host callbacks. itemClick is called by the listener from itemClick(Object); the other
     * methods are declared for implementers to report select-all, edit mode and the list.
     */
    public interface MyOnClickListener {
        void itemClick(View v, Object object);

        void isAll(boolean bool);

        void isCompile(boolean bool);

        void getList(List<RecordInfo> list);
    }
}
