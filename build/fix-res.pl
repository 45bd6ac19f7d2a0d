#!/usr/bin/perl -0pi
# The three fixes that Debian's aapt (v1) needs in a library's values files:
# <id name="x"/> becomes <item type="id" name="x"/>; an android: attr inside a styleable loses its format.
s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
s{(<declare-styleable\b.*?</declare-styleable>)}{
  my $block = $1;
  $block =~ s{(<attr\b[^>]*>)}{ my $attr = $1; $attr =~ s{\s+format="[^"]*"}{} if $attr =~ /name="android:/; $attr }ge;
  $block
}gse;
