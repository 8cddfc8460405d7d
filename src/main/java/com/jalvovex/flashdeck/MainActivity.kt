package com.jalvovex.flashdeck

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

/**
 * The main activity of the application.
 * It enables edge-to-edge display and sets its content using the Compose framework.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the first composed frame already draws behind the system
        // bars.
        enableEdgeToEdge()
        setContent {
            FlashCardApp()
        }
    }
}
