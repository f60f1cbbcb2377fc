package memberstate;

/**
 * Member zone state shared between its screens: whether saved member data is still waiting for the
 * server's answer.
 */
public final class MemberzoneState {

    /** Set while a member data save is under way; cleared when the server has answered it. */
    public static boolean refreshing;

    private MemberzoneState() {
    }
}
