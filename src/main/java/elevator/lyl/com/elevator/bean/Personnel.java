package elevator.lyl.com.elevator.bean;

/**
 * A person of an area as the area dialog lists it.
 */
public class Personnel {
    private String name;
    private String address;
    private String telephone;
    private String sex;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getSex() {
        return sex;
    }
}
