/* Stand-in: the empty data-binding mapper of a library module whose layouts are not in this code. */
package com.vig.ads.kuaishou;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
