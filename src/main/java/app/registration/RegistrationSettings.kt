package app.registration

/** The registration flow state after login. */
typealias RegistrationSettings = registration.RegistrationSettingState
