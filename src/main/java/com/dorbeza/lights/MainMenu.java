/*
 * Builds and runs the main menu screen. It is a 480 by 800 scene2d stage holding a table of Play,
 * High Scores, Credits and Remove Ads buttons, a credits panel, and two stacked sound toggle
 * buttons. The constructor does all setup and wires the click listeners, while render only clears
 * the screen, then steps and draws the stage. The sound setting is kept in the preference
 * "soundOn" and mirrored in soundPlay, which both sound buttons read and write. createCube and
 * doChangeTime set up a self-playing snake game in main-menu mode, stepped by a repeating timed
 * action whose interval shrinks as the snake grows.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.viewport.FillViewport;

public class MainMenu extends InputAdapter implements Screen {

    private Model snakeTile;
    /**
     * Preference store where the "soundOn" flag persists between runs; each toggle flushes it at
     * once.
     */
    Preferences prefs = Gdx.app.getPreferences("MyPrefs");
    private ModelBatch modelBatch;
    FillViewport fillView;
    float alpha = 0.02f;
    float beta = 0.02f;
    float h = 95;
    /**
     * Board size handed to initBoard; the textured cube built in createCube has edge size - 1, so
     * 24 for the default 25.
     */
    int size = 25;
    private Model rectT;
    private Texture te;
    private TextureAttribute textureAttribute;
    private PerspectiveCamera camPres;
    ModelInstance cubeInstance;
    boolean pause = false;
    /**
     * Snake length at which the tick delay was last shortened, so one length shortens it at most
     * once.
     */
    int currentVal = 0;
    Actor ac;
    RepeatAction foreverAction;
    DelayAction delayAction;
    /**
     * Seconds between snake steps in the ticker; starts at 0.14 and is clamped at 0.06.
     */
    float delay = 0.14f;
    MyGame game;
    AndroidInterface esolver;

    private Stage stage;
    private boolean soundPlay;
    private BitmapFont font;




    /**
     * All setup happens here while show stays empty, so the stage takes input as soon as this
     * object is created.
     */
    public MainMenu(MyGame g,AndroidInterface esolver) {

        this.game = g;
        this.esolver = esolver;

        stage = new Stage(new FillViewport(480,800));
        Gdx.input.setInputProcessor(stage);
        // Blocks until every asset queued in Assets.manager is loaded, because the get calls below
        // throw for assets that are not loaded yet.
        Assets.manager.finishLoading();

        // Main table, this is where all buttons go!
        Table table = new Table();
        stage.addActor(table);
        // The table is laid out inside a 460 by 595 box whose lower edge is 42 units up from the
        // bottom of the 480 by 800 world.
        table.setSize(460,595);
        table.setPosition(0, 42);

        Texture texSound = Assets.manager.get("sound_off.png", Texture.class);
           Texture texSound_ON = Assets.manager.get("sound_on.png", Texture.class);

        // Some style related stuff, a ninepatch drawable (the kind resizable button background),
        // a font to use for text on our buttons and a button style using all these assets!
        NinePatch patch = new NinePatch(Assets.manager.get("btn.png", Texture.class), 25, 25, 25, 25);
        NinePatchDrawable ninePatch = new NinePatchDrawable(patch);
        // Same fixed 25-pixel borders as the normal patch, so both button states stretch the same
        // way when the button is resized.
        NinePatch patch1 = new NinePatch(Assets.manager.get("btn_press.png", Texture.class), 25, 25, 25, 25);

        NinePatchDrawable ninePatch1 = new NinePatchDrawable(patch1);
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("OCR A Std Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 20;
        font = generator.generateFont(parameter);
        // The generator is needed only to rasterize the size-20 font; the BitmapFont itself stays
        // alive and is released in dispose.
        generator.dispose();
        SpriteDrawable sp1 = new SpriteDrawable(new Sprite(texSound));
        SpriteDrawable sp2 = new SpriteDrawable(new Sprite(texSound_ON));
        // Arguments are the up, down and checked drawables, so the pressed patch shows only while
        // a button is held.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(ninePatch, ninePatch1, ninePatch, font);
        style.fontColor = Color.BLACK;

        final ImageButton buttonSound = new ImageButton(sp1);
        final ImageButton buttonSound_on = new ImageButton(sp2);
        // Missing key defaults to true, so sound is on for a first run.
        soundPlay = prefs.getBoolean("soundOn",true);
         // Both sound buttons sit at the same spot near the top right: x is 480 minus twice the
         // icon width, and y is 620. Only one of them is shown at a time.
         buttonSound_on.setX(stage.getViewport().getWorldWidth() - texSound.getWidth() * 2);
                buttonSound_on.setY((620));
         buttonSound.setX(stage.getViewport().getWorldWidth() - texSound.getWidth() * 2);
          buttonSound.setY((620));
        // Shows the icon that matches the stored setting: the on icon while sound is on, the off
        // icon otherwise.
        if(soundPlay)
        {
            buttonSound.setVisible(false);
            buttonSound_on.setVisible(true);

        }else{
            buttonSound.setVisible(true);
            buttonSound_on.setVisible(false);

       }

         // A TextButton serves as the credits panel so that a click on it can close it. It is
         // centred in the world using the preferred size the button takes at construction.
         final TextButton creditsPanel = new TextButton("Credits\nMade by Example Studio \nProgramming: Alex Sample\n Graphics: Jordan Example",style);
        creditsPanel.setPosition(stage.getViewport().getWorldWidth() / 2 - creditsPanel.getWidth()/2,
               stage.getViewport().getWorldHeight() / 2 - creditsPanel.getHeight()/2);

        final TextButton buttonPlay = new TextButton("Play", style);
        final TextButton buttonHighScores = new TextButton("High Scores",style);
        final TextButton buttonCredits = new TextButton("Credits",style);
        final TextButton buttonRemoveAds = new TextButton("Remove Ads",style);


        buttonPlay.addListener(new ClickListener() {
                               @Override

                               public void clicked(InputEvent event, float x, float y) {
                                 // A new LibGdxApp is built on every press of Play, and this menu
                                 // is released.
                                 dispose();
                                 game.setScreen(new LibGdxApp(game,esolver));
                               }
                           });

        // Opening credits hides all four menu buttons so that only the panel is shown and can be
        // clicked.
        buttonCredits. addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                creditsPanel.setVisible(true);
                buttonCredits.setVisible(false);
                buttonRemoveAds.setVisible(false);
                buttonHighScores.setVisible(false);
                buttonPlay.setVisible(false);
            }
        });
        creditsPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Closes the panel and restores the four buttons when it is visible; the else
                // branch reopens it instead.
                if (creditsPanel.isVisible())
                {

                    creditsPanel.setVisible(false);
                    buttonCredits.setVisible(true);
                    buttonRemoveAds.setVisible(true);
                    buttonHighScores.setVisible(true);
                    buttonPlay.setVisible(true);

                }
                else
                {
                    creditsPanel.setVisible(true);
                    buttonCredits.setVisible(false);
                    buttonRemoveAds.setVisible(false);
                    buttonHighScores.setVisible(false);
                    buttonPlay.setVisible(false);
                }
            }
        });

        buttonRemoveAds.addListener(new ClickListener() {
                               @Override

                               public void clicked(InputEvent event, float x, float y) {
                                // Purchase handling is left to the platform interface; the menu
                                // itself does not change.
                                esolver.openbuy();
                               }
                           });


        buttonHighScores. addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Shows the leaderboard when the player is already signed in to the games service,
                // and otherwise starts a sign-in instead.
                if(game.esolver.getSignedInGPGS())
                {
                    game.esolver.getLeaderboardGPGS();
                }
                else
                {
                    game.esolver.loginGPGS();
                }
            }
        });


        buttonSound.addListener(new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // This button is shown only while sound is off, so a normal click takes the else
                // branch: it stores true, sets soundPlay and swaps to the on icon. The first
                // branch runs only if soundPlay is true while this button is visible.
                if(soundPlay&&buttonSound.isVisible())
                {
                    prefs.putBoolean("soundOn",false);
                    soundPlay = false;
                  buttonSound.setVisible(true);
                    buttonSound_on.setVisible(false);
                    prefs.flush();
                }
                else
                {
                    soundPlay =true;
                    prefs.putBoolean("soundOn",true);
                    buttonSound.setVisible(false);
                    buttonSound_on.setVisible(true);
                    prefs.flush();

                }
            }
        });
        buttonSound_on.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Mirror of the off button: a click while sound is on stores false and swaps to
                // the off icon, flushing before the swap.
                if(soundPlay&&buttonSound_on.isVisible())
                {
                    prefs.putBoolean("soundOn",false);
                    soundPlay = false;
                    prefs.flush();
                    buttonSound.setVisible(true);
                    buttonSound_on.setVisible(false);

                }
                else
                {
                    buttonSound.setVisible(false);
                    buttonSound_on.setVisible(true);
                    soundPlay =true;
                    prefs.putBoolean("soundOn", true);
                    prefs.flush();
                }
            }
        });




        // Added directly to the stage rather than the table, so their absolute positions are not
        // overridden by table layout.
        stage.addActor(buttonSound);
        stage.addActor(buttonSound_on);

        // One button per row, each 300 wide with a 70-unit gap below, except the last row, which
        // gets no bottom padding.
        table.add(buttonPlay).width(300).padBottom(70);
        table.row();
        table.add(buttonHighScores).width(300).padBottom(70);
        table.row();
        table.add(buttonCredits).width(300).padBottom(70);
        table.row();
        table.add(buttonRemoveAds).width(300);
        // Added after the table so it draws on top; it stays hidden until Credits is pressed.
        stage.addActor(creditsPanel);
        creditsPanel.setVisible(false);





    }

    @Override
    public void render(float delta) {
        // Light blue background; the depth buffer is also cleared for any 3D drawing.
        Gdx.gl.glClearColor(178f/255,213f/255,240f/255,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // act runs actions such as the snake ticker added by doChangeTime before the frame is
        // drawn.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }



    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the 480 by 800 world; FillViewport keeps the aspect
        // ratio and crops whatever overflows the window.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Releases only the stage and the generated font; textures obtained from Assets.manager
        // belong to the manager.
        stage.dispose();
        font.dispose();
    }

    /**
     * Loads the cube texture, starts a main-menu snake game on a size-25 board, builds the models
     * and then starts the step ticker.
     */
    void createCube() {

        te = new Texture(Gdx.files.internal("cube-texture.jpg"));
        modelBatch = new ModelBatch();

        // Passing true puts the game in main-menu mode, where round skips food and red-cube checks
        // and all sounds.
        SnakeGame.gameSnake = new SnakeGame(true);
        SnakeGame.gameSnake.initBoard(size);

        camPres.update();
        ModelBuilder modelBuilder = new ModelBuilder();
        Material mp1 = new Material();
        mp1.set(ColorAttribute.createDiffuse(Color.BLACK));
        te.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
         textureAttribute = new TextureAttribute(TextureAttribute.Diffuse,te);
        // Textured box with texture coordinates, edge size - 1, centred at the origin by the
        // translation below.
        rectT = modelBuilder.createBox(size -1, size-1, size - 1,
                new Material(textureAttribute), Usage.Position | Usage.Normal | Usage.TextureCoordinates);

        // Black, untextured snake tile of 0.95, so tiles one unit apart leave a 0.05 gap between
        // them.
        snakeTile = modelBuilder.createBox(0.95f, 0.95f, 0.95f,
                new Material(mp1), Usage.Position | Usage.Normal);

        cubeInstance = new ModelInstance(rectT);
        cubeInstance.transform.setTranslation(0, 0, 0);
        doChangeTime();
    }
    /**
     * Builds a forever-repeating action that waits delay seconds and then runs one game round, and
     * hangs it on a bare actor in the stage so that stage.act drives it.
     */
    public void doChangeTime() {
        ac = new Actor();
        delayAction = Actions.delay(delay,Actions.run(new Runnable() {
            @Override
            public void run() {

                // Speeds up once per multiple-of-5 length. With currentVal 0 and the snake growing
                // to 5, delay goes from 0.14 to 0.135 and currentVal becomes 5. Repeated steps
                // reach the 0.06 floor, and from then on delay is held at 0.06.
                if(SnakeGame.getSnake().cubes.size % 5 == 0)
                {
                    if(delay<=0.06 )
                    {
                        delay = 0.06f;
                        delayAction.setDuration(delay);
                    }
                    else if(currentVal!=SnakeGame.getSnake().cubes.size)
                    {
                        delay = (float)(delay - 0.005);
                        delayAction.setDuration(delay);
                        currentVal = SnakeGame.getSnake().cubes.size;
                    }
                }

                // round returns true once the game has failed, which stops the ticker for good.
                if (SnakeGame.gameSnake.round()) {
                    ac.removeAction(foreverAction);
                }

            }
        }));
        // foreverAction must be assigned before the first run, since the runnable removes it by
        // reference.
        foreverAction = Actions.forever(delayAction);
        ac.addAction(foreverAction);
        stage.addActor(ac);

    }

}
