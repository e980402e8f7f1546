/*
 * Draws domains at random without replacement from its own copy of the given list, and counts the
 * draws so callers can stop retrying after three.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hands out the given pass domains in random order, each at most once.
 */
public final class PassDomainPool {
    private int usedCount = 0;
    private int maxUses = 3;
    private Random random = new Random();

    private ArrayList remainingDomains = new ArrayList();
    private ArrayList passDomains = new ArrayList();

    PassDomainPool(ArrayList passDomainDatas) {
        passDomains = passDomainDatas;
        usedCount = 0;
        remainingDomains.clear(); // 清空容器
        remainingDomains.addAll(passDomains); // 加入所有的域名
    }

    final String nextDomain() {
        String removed = null;
        if (!remainingDomains.isEmpty()) {
            final int leftCount = remainingDomains.size();
            // nextInt(leftCount) gives 0 to leftCount-1, always a valid index; with 3 left it
            // picks 0, 1 or 2.
            final int i = random.nextInt(leftCount);
            removed = (String) remainingDomains.remove(i);
            usedCount = usedCount + 1; //已使用域名数
        }
        return removed;
    }

    final boolean isExhausted() {
        // Counts draws rather than checking the list, so it turns true after the third successful
        // nextDomain call.
        return usedCount >= maxUses;
    }
}
