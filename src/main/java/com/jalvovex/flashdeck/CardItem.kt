/*
 * Holds one flash card's text: the side shown first and the side revealed.
 */
package com.jalvovex.flashdeck

data class CardItem(
    val front: String,
    val back: String
)
