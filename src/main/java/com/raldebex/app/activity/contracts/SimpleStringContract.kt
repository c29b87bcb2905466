/*
 * Fixes that shared contract input and output type to String.
 */
package com.raldebex.app.activity.contracts

abstract class SimpleStringContract : MutualActivityContract<String>() {
}
