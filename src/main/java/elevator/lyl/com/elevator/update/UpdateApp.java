package elevator.lyl.com.elevator.update;

/**
 * The reply of the release host's "latest version" query; LogoActivity only logs it as JSON.
 */
public class UpdateApp {
}
