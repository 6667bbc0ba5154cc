/*
 * Supplies the List<FaqItem> type that FaqLoadHandler passes to JsonCodec.fromJson.
 */
package com.fenrebex.pipeline.cooperation.activity;

import java.util.List;

import app.core.FaqItem;
import app.core.TypeHolder;

public final class FaqListTypeToken extends TypeHolder<List<FaqItem>> {
}
