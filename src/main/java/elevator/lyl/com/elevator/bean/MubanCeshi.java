/*
 * Pairs a title with its list of RecordProject template items, both set once in the constructor;
 * getList returns the held list itself.
 */
package elevator.lyl.com.elevator.bean;

import java.util.List;

/**
 * A titled group of checklist template items.
 */
public class MubanCeshi {
    private String name;
    private List<RecordProject> list;

    public MubanCeshi(String name, List<RecordProject> list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public List<RecordProject> getList() {
        return list;
    }
}
