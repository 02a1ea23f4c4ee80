/*
 * Reuses NewChooseClassificationActivity unchanged under its own activity name.
 */
package com.briralia.handshop.activity;

public class ChooseClassificationParentActivity extends NewChooseClassificationActivity {
}
