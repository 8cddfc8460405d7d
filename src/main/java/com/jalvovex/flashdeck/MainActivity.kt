/*
 * Runs a single-screen flash card app in Compose. The activity hands off to FlashCardApp, which
 * sets the theme colors and passes them to FeatureScreen. FeatureScreen keeps the card list, the
 * current position, the flip flag and the two text inputs as remembered state. Taps change that
 * state, and each change redraws the screen. Because the state uses remember and not a saved form,
 * it lasts across recompositions but is rebuilt from the five starting cards when the activity is
 * recreated.
 */
package com.jalvovex.flashdeck

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The main activity of the application.
 * It enables edge-to-edge display and sets its content using the Compose framework.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so Header applies statusBarsPadding to keep its
        // text clear of the status bar.
        enableEdgeToEdge()
        setContent {
            FlashCardApp()
        }
    }
}

@Composable
fun FlashCardApp() {
    // Only primary is set here. The primary and onPrimary read on the next line drive the header
    // gradient, card text and button fills, so changing this color recolors all of them.
    MaterialTheme(colorScheme = lightColorScheme(primary = Color(0xFFE11D48))) {
        FeatureScreen(stringResource(R.string.app_name), "Flip a card, learn a word", MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary)
    }
}

@Composable
fun Header(name: String, tagline: String, primary: Color, onPrimary: Color) {
    // The gradient runs from a fixed dark shade to the theme primary. statusBarsPadding comes
    // before padding, so the 20dp inset is added below the status bar height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(Color(0xFF881337), primary)))
            .statusBarsPadding()
            .padding(20.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The title is always white, while the tagline takes the onPrimary color passed in.
        Text(text = name, color = Color.White, style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold))
        Text(text = tagline, color = onPrimary, style = MaterialTheme.typography.bodyLarge)
    }

}

@Composable
fun FeatureScreen(name: String, tagline: String, color: Color, onPrimary: Color) {
    // mutableStateListOf lets items.add trigger recomposition, so a newly added card can be
    // reached with Next right away.
    val items = remember {
        mutableStateListOf(
            CardItem("Hola", "Hello (Spanish)"),
            CardItem("Gracias", "Thank you"),
            CardItem("Bonjour", "Hello (French)"),
            CardItem("Danke", "Thank you (German)"),
            CardItem("Shukran", "Thank you (Arabic)")
        )
    }
    // index changes only through the modulo steps below. With a non-empty list it stays between 0
    // and size - 1, and adding cards never moves it.
    var index by remember { mutableIntStateOf(0) }
    // When true, the back of the current card is shown. Every Prev and Next resets it, so each
    // card opens on its front.
    var flipped by remember { mutableStateOf(false) }
    var newFront by remember { mutableStateOf("") }
    var newBack by remember { mutableStateOf("") }

    // getOrNull yields null for an out-of-range index instead of throwing, and that hides the card
    // and navigation.
    val current = items.getOrNull(index)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(color.copy(alpha = 0.12f), Color(0xFFFFF1F2)))),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Header(name, tagline, color, onPrimary)

        Column(
            modifier = Modifier
                .padding(16.dp)
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {


            // The navigation buttons sit inside this check because their modulo by items.size
            // would divide by zero on an empty list.
            if (current != null) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp),
                    onClick = { flipped = !flipped },
                    colors = CardDefaults.cardColors(containerColor = Color.White )
                ) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = if (flipped) current.back else current.front,
                            color = color,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // items.size is added before the modulo to keep the result non-negative. For
                    // example, index 0 with 5 cards gives (0 - 1 + 5) % 5 = 4, the last card.
                    OutlinedButton(onClick = { flipped = false; index = (index - 1 + items.size) % items.size }) { Text("Prev") }
                    // Next wraps to the start. For example, index 4 with 5 cards gives 5 % 5 = 0.
                    Button(colors = ButtonDefaults.buttonColors(containerColor = color), onClick = { flipped = false; index = (index + 1) % items.size }) { Text("Next") }
                }
            }

            OutlinedTextField(
                value = newFront,
                onValueChange = { newFront = it },
                label = {Text("Front")},
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = newBack,
                onValueChange = { newBack = it },
                label = {Text("Back")},
                modifier = Modifier.fillMaxWidth()
            )
            // Both inputs are trimmed. If either is blank, nothing is added and the typed text
            // stays in the fields.
            Button(
                onClick = {
                    val f = newFront.trim()
                    val b = newBack.trim()
                    if (f.isNotEmpty() && b.isNotEmpty()) {
                        // The new card is appended at the end, so the card on screen and its index
                        // stay as they are.
                        items.add(CardItem(f, b))
                        // The fields are cleared only after a card is actually added.
                        newFront = ""; newBack = ""
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = color),
                modifier = Modifier.fillMaxWidth()
            ) { Text("Add Card") }
        }
    }
}
