package staffboard.ui;

import z6.StaffBoardItem;

/**
 * Hears a tap on a staff-board work. A listener overrides one of the two methods; each hands the
 * work to the other by default.
 */
public interface StaffBoardListener {

    default void onStaffBoardAction(StaffBoardItem item) {
        onRelatedWorkClick(item);
    }

    default void onRelatedWorkClick(StaffBoardItem relatedWork) {
        onStaffBoardAction(relatedWork);
    }
}
