package elevator.lyl.com.elevator.info;

/**
 * One bar of the staff histogram: a person's name and their count.
 */
public class StatisticsInfo {
    private String name;
    private int count;

    public StatisticsInfo(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
