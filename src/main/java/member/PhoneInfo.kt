package member

/** The phone the member logged in with: its country code and number. */
class PhoneInfo(val countryCode: String, val number: String)
