package config

/** Which bundled home template the shop uses: A is theme_json, B the older theme_json_old. */
enum class ThemeType {
    A, B
}
