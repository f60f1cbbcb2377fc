/*
 * Empty marker class with no members, fields or behavior.
 */
package app.membercard

class CardTransferStability
