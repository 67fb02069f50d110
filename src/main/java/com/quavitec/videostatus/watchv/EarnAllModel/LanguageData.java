package com.quavitec.videostatus.watchv.EarnAllModel;

/**
 * A video item of the language grid: the same item as CategoryData's.
 */
public class LanguageData extends CategoryData {
}
