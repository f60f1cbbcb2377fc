package config

/** A: the current theme JSON (raw/theme_json); Old: the earlier one (raw/theme_json_old). */
enum class ThemeType {
    A,
    Old
}
