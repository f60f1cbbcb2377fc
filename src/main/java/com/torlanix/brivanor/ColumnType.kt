package com.torlanix.brivanor

/** The kinds of member form column the server sends, by their ColumnType text. */
enum class ColumnType { Text, DateTime, DropDownList }
