package section

/** An item of a section list. */
class SectionItemWrapper(val item: Any?)
