package com.talvalia.gangqingteacher.dialog;

/**
 * The task center's reward dialog: the same two-button dialog as the lock dialog.
 */
public class ShowDialog6 extends ShowDialog1 {
}
