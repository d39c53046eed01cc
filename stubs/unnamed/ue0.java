package unnamed;

/** Stand-in for the ads service's load error: c is its message. */
public class ue0 {
    private final String message;

    public ue0(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
