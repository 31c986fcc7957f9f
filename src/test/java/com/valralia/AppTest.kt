/*
 * Runs App against init answers written to temp files and waits for the screen text each case
 * expects. start() runs once for the whole class, and each test sets configsValue before
 * composing.
 */
package com.valralia

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import com.valralia.dynamic.configs.DynamicAppConfig
import com.valralia.dynamic.configs.DynamicAppConfigManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test

class AppTest {

    @get:Rule
    val rule = createComposeRule()

    // answer null: a closed port
    private fun open(answer: String?, screen: String, cacheAllEnabled: Boolean = false) {
        val url = answer?.let { File.createTempFile("init", "").apply { writeText(it) }.toURI().toString() }
        // The config is replaced before setContent, so App is composed with this URL already in
        // place.
        DynamicAppConfigManager.configsValue = DynamicAppConfig(cacheAllEnabled, url ?: "http://localhost:1/init")
        rule.setContent { App() }
        // waitUntil throws after 5000 ms if the text never appears, which fails the test.
        rule.waitUntil(5000) { rule.onAllNodesWithText(screen).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun signedInOpensMainInTheAnswersTheme() {
        open("isAuth=true$THEME", "Main Screen")
        // Pixel (1, 1) is expected to show the Surface background, whose color comes from the
        // answer's theme.light value.
        assertEquals(Color(0xFF123456), rule.onRoot().captureToImage().toPixelMap()[1, 1])
    }

    @Test
    fun signedOutOpensAuth() = open("isAuth=false$THEME", "Auth Screen")

    @Test
    fun offlineWithCacheAllOpensMain() = open(null, "Main Screen", cacheAllEnabled = true)

    @Test
    fun failureInTheAnswerOpensAuth() = open("isAuth=true$THEME\nfailure=down", "Auth Screen")

    /**
     * "<html>" parses as a single key, so isAuth and both theme keys are missing.
     */
    @Test
    fun unreadableAnswerOpensAuth() = open("<html>", "Auth Screen")

    @Test
    fun offlineWithoutCacheAllStaysOnSplash() {
        open(null, "Splash Screen")
        Thread.sleep(2000)
        // single() fails on zero nodes or on several, so the splash must still be the only match
        // after two seconds.
        rule.onAllNodesWithText("Splash Screen").fetchSemanticsNodes().single()
    }

    companion object {

        /**
         * The leading newline puts each theme key on its own line after the isAuth line.
         */
        const val THEME = "\ntheme.light=#123456\ntheme.dark=#000000"

        @JvmStatic
        @BeforeClass
        fun startApp() = start()
    }
}
