package de.jallalio.algods.pairalignment.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@CourseAPI
public class BacktrackedAlignment implements Comparable<BacktrackedAlignment>, DeepCopy<BacktrackedAlignment> {

    /**
     * Ordered list containing backtracking elements.
     */
    private List<BacktrackingElement> path;
    
    /**
     * The score for this path.
     */
    private int score = 0;

    /**
     * The path length, number of elements minus one.
     */
    private int pathLength = 0;
    
    /**
     * Constructor for backtracked alignment encapsulates an ordered backtracking path.
     * 
     * The given path is stored in reversed order.
     * 
     * @param path backtracking path in the order it was backtracked
     */
    public BacktrackedAlignment(List<BacktrackingElement> path) {
        this(path, true);
    }
    
    /**
     * Constructor for backtracked alignment encapsulates an ordered backtracking path.
     * 
     * This private constructor is used for copying.
     * 
     * @param path path
     * @param reverse reverses the order if true
     */
    private BacktrackedAlignment(List<BacktrackingElement> path, boolean reverse) {
        this.path = new ArrayList<>();
        
        for (BacktrackingElement p : path) {
            this.path.add(new BacktrackingElement(p.getVerticalIndex(),
                                                  p.getHorizontalIndex(),
                                                  p.getDerivedFrom(),
                                                  p.getScore(),
                                                  p.getVerticalNucleotide(),
                                                  p.getHorizontalNucleotide()));
        }
        
        if (reverse) {
            Collections.reverse(this.path);
        }

        this.score += this.path.get(getPath().size() - 1).getScore(); // score of the last element of the path
        this.pathLength = this.path.size() - 1;
    }

    /**
     * Get the backtracking path corresponding to this alignment.
     * 
     * Path is in reverse order of backtracking.
     * 
     * @return backtracking path
     */
    public List<BacktrackingElement> getPath() {
        return path;
    }

    @Override
    public BacktrackedAlignment getCopy() {
        return new BacktrackedAlignment(this.path, false);
    }
    
    @Override
    public int compareTo(BacktrackedAlignment o) {
        return -1 * Integer.valueOf(this.score).compareTo(Integer.valueOf(o.score));
    }
    
    @Override
    public int hashCode() {
        final int prime = 73;
        int result = 1;
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        result = prime * result + pathLength;
        result = prime * result + score;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof BacktrackedAlignment))
            return false;
        BacktrackedAlignment other = (BacktrackedAlignment) obj;
        if (path == null) {
            if (other.path != null)
                return false;
        } else if (!path.equals(other.path))
            return false;
        if (pathLength != other.pathLength)
            return false;
        if (score != other.score)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Score: " + this.score + " | Length: " + this.pathLength;
    }
}
