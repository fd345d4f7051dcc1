package edu.garvenex.tfm.josepverge.fiftyapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import edu.garvenex.tfm.josepverge.fiftyapp.R;

/**
 * Callback de l'ItemTouchHelper de les llistes: en lliscar una fila cap a l'esquerra, la fila
 * queda oberta i es mostra el botó d'esborrar a la seva dreta. Un toc al botó crida
 * onRightClicked(posició); un toc fora el torna a amagar.
 */
public class SwipeControllerCallback extends ItemTouchHelper.Callback {

    // Si cal tornar la fila a la seva posició en lloc de completar el lliscament
    private boolean swipeBack = false;

    // Estat del botó
    private ButtonsState buttonShowedState = ButtonsState.GONE;

    // Àrea on s'ha dibuixat el botó
    private RectF buttonInstance = null;

    // Fila lliscada
    private RecyclerView.ViewHolder currentItemViewHolder = null;

    private final SwipeControllerActions buttonsActions;

    private final Context mContext;

    private final float buttonWidth;

    public SwipeControllerCallback(SwipeControllerActions buttonsActions, Context context) {
        this.buttonsActions = buttonsActions;
        this.mContext = context;
        this.buttonWidth = context.getResources().getDimension(R.dimen.amplada_boto_esborrar);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Només es llisca cap a l'esquerra, que destapa el botó de la dreta
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // La fila mai no surt de la llista: convertToAbsoluteDirection la fa tornar
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        if (swipeBack) {
            swipeBack = buttonShowedState != ButtonsState.GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Amb el botó visible la fila es queda oberta fins al toc següent
        if (buttonShowedState == ButtonsState.GONE) {
            super.clearView(recyclerView, viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                // La fila es queda oberta almenys l'amplada del botó
                super.onChildDraw(c, recyclerView, viewHolder, Math.min(dX, -buttonWidth), dY,
                        actionState, isCurrentlyActive);
            } else {
                setTouchListener(recyclerView, viewHolder, dX);
            }
        }
        if (buttonShowedState == ButtonsState.GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        currentItemViewHolder = viewHolder;
    }

    /**
     * En deixar anar el dit, si la fila s'ha lliscat més que l'amplada del botó, el botó queda
     * visible i s'espera el toc següent.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListener(final RecyclerView recyclerView,
                                  final RecyclerView.ViewHolder viewHolder, final float dX) {
        recyclerView.setOnTouchListener((View v, MotionEvent event) -> {
            swipeBack = event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_UP;
            if (swipeBack && dX < -buttonWidth) {
                buttonShowedState = ButtonsState.RIGHT_VISIBLE;
                setTouchUpListener(recyclerView, viewHolder);
            }
            return false;
        });
    }

    /**
     * El toc següent tanca la fila; si cau dins el botó, crida onRightClicked amb la posició.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouchUpListener(final RecyclerView recyclerView,
                                    final RecyclerView.ViewHolder viewHolder) {
        recyclerView.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                recyclerView.setOnTouchListener(null);
                swipeBack = false;
                if (buttonInstance != null && buttonInstance.contains(event.getX(), event.getY())) {
                    buttonsActions.onRightClicked(viewHolder.getAdapterPosition());
                }
                buttonShowedState = ButtonsState.GONE;
                currentItemViewHolder = null;
                buttonInstance = null;
                // Torna la fila a lloc
                super.clearView(recyclerView, viewHolder);
            }
            return false;
        });
    }

    /**
     * Dibuixa el botó d'esborrar a la dreta de la fila.
     */
    private void drawButtons(Canvas c, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        Paint p = new Paint();

        RectF rightButton = new RectF(itemView.getRight() - buttonWidth, itemView.getTop(),
                itemView.getRight(), itemView.getBottom());
        p.setColor(ContextCompat.getColor(mContext, R.color.boto_esborrar));
        c.drawRect(rightButton, p);

        String text = mContext.getString(R.string.boto_esborrar);
        p.setColor(ContextCompat.getColor(mContext, android.R.color.white));
        p.setAntiAlias(true);
        p.setTextSize(mContext.getResources().getDimension(R.dimen.text_boto_esborrar));
        float textWidth = p.measureText(text);
        c.drawText(text, rightButton.centerX() - (textWidth / 2),
                rightButton.centerY() + (p.getTextSize() / 2), p);

        buttonInstance = rightButton;
    }

    /**
     * Cridat des de l'ItemDecoration de la llista a cada redibuixat.
     */
    public void onDraw(Canvas c) {
        if (currentItemViewHolder != null && buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
            drawButtons(c, currentItemViewHolder);
        }
    }
}
