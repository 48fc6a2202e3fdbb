package unnamed;

import java.util.Comparator;

class SortComparator implements Comparator<QuoteRow> {
}
