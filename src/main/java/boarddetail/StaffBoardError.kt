package boarddetail

/** A failed load of a staff-board work; [errorHandle] is the message to show. */
class StaffBoardError(val errorHandle: String)
