package elevator.lyl.com.elevator.bean;

import java.util.List;

/**
 * A group row of the sample nested list (ElevatorEquimentActivity1), with its child rows.
 */
public class Student {
    private String name;
    private List<Book> bookList;

    public Student(String name, List<Book> bookList) {
        this.name = name;
        this.bookList = bookList;
    }

    public String getName() {
        return name;
    }

    public List<Book> getBookList() {
        return bookList;
    }
}
