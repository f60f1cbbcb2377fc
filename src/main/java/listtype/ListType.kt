package listtype

/**
 * The product list a CMS page's cards are reported under; name is the list's analytics name.
 */
abstract class ListType(val name: String)

class HomePageListType : ListType("HomePage")

class HiddenPageListType : ListType("HiddenPage")

class CustomPageListType : ListType("CustomPage")
