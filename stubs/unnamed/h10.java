package unnamed;

/** Stand-in for the consent service's form error: a is its code, b its message. */
public class h10 {
    private final int code;
    private final String message;

    public h10(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
