package q8;

/** View id resource ids of the app, taken from its R class. */
public final class BubbleHintIds {
    public static final int bottom_right_bubble_hint_message = com.torlanix.R.id.bottom_right_bubble_hint_message;
    public static final int bubble_hint_triangle_down = com.torlanix.R.id.bubble_hint_triangle_down;
}
