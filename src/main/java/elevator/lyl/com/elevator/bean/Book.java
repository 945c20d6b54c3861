package elevator.lyl.com.elevator.bean;

/**
 * A child row of the sample nested list (ElevatorEquimentActivity1).
 */
public class Book {
    private String neme;

    public Book(String neme) {
        this.neme = neme;
    }

    public String getNeme() {
        return neme;
    }
}
