/*
 * Settings come from JVM system properties when a config is built, and configsValue holds the set
 * in use and can be replaced.
 */
package com.valralia.dynamic.configs

data class DynamicAppConfig(
    val cacheAllEnabled: Boolean = System.getProperty("cacheAllEnabled").toBoolean(),
    val initUrl: String = System.getProperty("initUrl", "http://localhost:8080/init"),
)

object DynamicAppConfigManager {

    var configsValue = DynamicAppConfig()
}
