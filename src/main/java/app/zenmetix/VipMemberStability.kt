package app.zenmetix

/**
 * Declares no members, so it holds no state and adds no behaviour.
 */
class VipMemberStability
