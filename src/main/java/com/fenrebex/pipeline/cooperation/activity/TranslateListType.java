package com.fenrebex.pipeline.cooperation.activity;

import java.util.List;

import app.core.TranslateBean;
import app.core.TypeHolder;

public final class TranslateListType extends TypeHolder<List<TranslateBean>> {
}
