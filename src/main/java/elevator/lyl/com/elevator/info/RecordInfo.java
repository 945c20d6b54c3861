package elevator.lyl.com.elevator.info;

/**
 * A row of the grouped lists: id 1 is a group header, id 2 a child row. click is the row's
 * checked state and conceal whether it is folded away under its header.
 */
public class RecordInfo {
    private int id;
    private boolean click;
    private boolean conceal;
    private String name;
    private String pianqu;

    public RecordInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isConceal() {
        return conceal;
    }

    public void setConceal(boolean conceal) {
        this.conceal = conceal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPianqu() {
        return pianqu;
    }

    public void setPianqu(String pianqu) {
        this.pianqu = pianqu;
    }
}
