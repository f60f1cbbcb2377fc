package web

/** The web host settings under the name the web-page helpers use. */
typealias WebConfig = config.ServerConfig
