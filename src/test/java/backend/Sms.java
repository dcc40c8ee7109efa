package backend;

/** Test support: the verification code the backend last issued, as the user would read it in an SMS. */
public final class Sms {
    public static String code(String mobile, String type) {
        synchronized (Store.class) {
            return Store.codes.get(mobile + "|" + type);
        }
    }
}
