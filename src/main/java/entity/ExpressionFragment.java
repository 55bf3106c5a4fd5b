package entity;

import com.guidewire._generated.entity.ExpressionFragmentInternal;

import gw.pl.persistence.core.Bean;

import java.util.Objects;

// An operand of a condition line or the value of an action parameter; each kind gives its display text
public abstract class ExpressionFragment implements Bean, ExpressionFragmentInternal {

    public abstract String getDisplayText();

    // Two fragments are equal when they are of one kind and show the same text
    public boolean equalsTo(ExpressionFragment other) {
        return other != null && other.getClass() == getClass() && Objects.equals(other.getDisplayText(), getDisplayText());
    }
}
