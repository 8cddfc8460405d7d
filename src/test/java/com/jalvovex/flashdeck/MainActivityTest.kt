/*
 * Robolectric-run Compose tests drive MainActivity only through visible text: the helpers find a
 * node whose text matches exactly, then click it, type into it or assert on it. The rule starts a
 * fresh activity for each test, so cards added or flipped in one test do not carry into the next.
 * A card is found by the word it currently shows, so a test taps or navigates first to make the
 * wanted face visible.
 */
package com.jalvovex.flashdeck

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What a user does in the app, each from the start: MainActivity as it opens. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    /**
     * Fails the test if no node has exactly this text.
     */
    private fun shows(text: String) = rule.onNodeWithText(text).assertExists()

    private fun type(field: String, text: String) = rule.onNodeWithText(field).performTextInput(text)

    /**
     * Matches the field's typed text followed by its label text, which is why both values are
     * passed in that order.
     */
    private fun field(label: String, text: String) = rule.onNodeWithText(label).assertTextEquals(text, label)

    @Test
    fun opensOnHeaderAndFirstCard() {
        // At launch the first card shows its front, Hola.
        listOf("FlashDeck", "Flip a card, learn a word", "Hola", "Prev", "Next", "Front", "Back", "Add Card").forEach(::shows)
    }

    @Test
    fun tapFlipsTheCardBackAndForth() {
        click("Hola")
        shows("Hello (Spanish)")
        click("Hello (Spanish)")
        shows("Hola")
    }

    @Test
    fun nextWrapsFromLastToFirstAndOpensOnFront() {
        // The card is flipped first, so seeing Gracias' front after Next shows that the new card
        // opens on its front.
        click("Hola")
        click("Next")
        shows("Gracias")
        // Four more steps from the second card return to Hola, which assumes a deck of five cards.
        repeat(4) { click("Next") }
        shows("Hola")
    }

    @Test
    fun prevWrapsFromFirstToLastAndOpensOnFront() {
        click("Hola")
        // Prev from the first card lands on the last card, Shukran, shown on its front.
        click("Prev")
        shows("Shukran")
    }

    @Test
    fun addCardAppendsTrimmedCardAndClearsFields() {
        // Typed text is appended to the field as is, so the surrounding spaces test trimming.
        type("Front", "  Ciao ")
        type("Back", " Bye ")
        click("Add Card")
        shows("Hola")
        field("Front", "")
        field("Back", "")
        // Prev from the first card reaches the new card, which shows it was appended at the end;
        // exact-text lookups of Ciao and Bye show that both sides were trimmed.
        click("Prev")
        click("Ciao")
        shows("Bye")
    }

    @Test
    fun addCardWithBlankFieldAddsNothingAndKeepsInput() {
        type("Front", "Ciao")
        // A back made only of spaces counts as blank.
        type("Back", "   ")
        click("Add Card")
        field("Front", "Ciao")
        field("Back", "   ")
        // The last card is still Shukran, so nothing was appended.
        click("Prev")
        shows("Shukran")
    }
}
