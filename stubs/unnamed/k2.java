package unnamed;

/** Stand-in for the ads service's listener: g on load, e on failure. */
public abstract class k2 {
    public void S() {
    }

    public void d() {
    }

    public void e(ue0 adError) {
    }

    public void f() {
    }

    public void g() {
    }

    public void o() {
    }

    public void p() {
    }
}
